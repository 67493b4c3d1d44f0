/*
 * Sets up one game session by filling the static Settings, then building the world from them. The
 * constructor reads Settings.xml; on any failure it applies built-in defaults and writes them back
 * to that file. Only after settings exist is the shared RandomGenerator seeded. After that the map
 * is generated, resources are placed on it, players are placed, and an empty inventory is created.
 * Callers reach the result through getMap and getInventory.
 */
package forager.logic;

import forager.logic.map.Inventory;
import forager.logic.map.Map;
import forager.logic.map.generation.landGeneration.generationLinearSpread;
import forager.logic.map.generation.playerGeneration.generationPlayerAlgorithm;
import forager.logic.map.generation.playerGeneration.generationPlayerRandom;
import forager.logic.map.generation.ressourcesGeneration.generationRessourcesAlgorithm;
import forager.logic.map.generation.ressourcesGeneration.generationRessourcesRandom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Game {

    private Map map;
    private Inventory inventory;

    /*
         * Missing or corrupted settings are replaced by the default settings
     */
    public Game() {
        // Any exception from loading counts as a failure, including runtime ones such as a bad
        // number or a missing tag, not just the declared SAX and IO ones.
        try {
            this.loadSettings();
        } catch (Exception e) {
            System.err.println("Settings file missing or corrupted - Default settings used");
            setDefaultSettings();
        }

        //we need to set the seed at the begining of the game
        RandomGenerator.setInstance(Settings.getSeed());
        /**
         * We need a map
         */
        generationLinearSpread algo = new generationLinearSpread(0.5);
        // Generation must come after the seed is set, because the map size and everything below
        // read the values loaded above.
        this.map = algo.generate(Settings.getSize());

        /**
         * We need to put ressources on the map
         */
        generationRessourcesAlgorithm algoRessources = new generationRessourcesRandom();
        // Resources are placed on the finished land before any players are added.
        algoRessources.generate(this.map);

        /**
         * We need to put players on the map
         */
        generationPlayerAlgorithm algoPlayer = new generationPlayerRandom();
        algoPlayer.generate(map);

        /**
         * Player inventory
         */
        this.inventory = new Inventory();
    }

    /*
         * Load the settings from the xml file
         *
     */
    private void loadSettings() throws SAXException, IOException {
        // The path is relative to the working directory, so the file is looked up wherever the
        // program is launched from.
        File fileXML = new File("Settings.xml");
        DocumentBuilder builder = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Rejects any document that contains a DOCTYPE declaration; parsing such a file throws
            // a SAXException, so the constructor falls back to defaults.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
        }
        // If building the parser failed above, builder is still null here and this call throws a
        // NullPointerException, which the constructor also turns into defaults.
        Document xml = builder.parse(fileXML);
        // Each value is the text of the first child of the first element with that tag; a missing
        // tag or an empty element throws and triggers the defaults.
        Settings.setSize(Integer.valueOf(xml.getElementsByTagName("SizeOfTheMap").item(0).getFirstChild().getNodeValue()));
        // Boolean.valueOf never throws; any text other than "true", ignoring case, yields false.
        Settings.setAIcontroled(Boolean.valueOf(xml.getElementsByTagName("AIControled").item(0).getFirstChild().getNodeValue()));

        Settings.setPercentageOfRessources(Double.valueOf(xml.getElementsByTagName("QuantityOfRessources").item(0).getFirstChild().getNodeValue()));
        Settings.setWeightTree(Integer.valueOf(xml.getElementsByTagName("WeightTree").item(0).getFirstChild().getNodeValue()));
        Settings.setWeightRock(Integer.valueOf(xml.getElementsByTagName("WeightRock").item(0).getFirstChild().getNodeValue()));
        Settings.setWeightIron(Integer.valueOf(xml.getElementsByTagName("WeightIron").item(0).getFirstChild().getNodeValue()));
        Settings.setWeightGold(Integer.valueOf(xml.getElementsByTagName("WeightGold").item(0).getFirstChild().getNodeValue()));

        Settings.setBaseTime(Integer.valueOf(xml.getElementsByTagName("BaseTime").item(0).getFirstChild().getNodeValue()));

        int seed = Integer.valueOf(xml.getElementsByTagName("SeedOfTheMap").item(0).getFirstChild().getNodeValue());
        // A seed of -1 means "random": a fresh value is drawn from the shared generator before it
        // is reseeded with that value.
        if (seed == -1) {
            seed = RandomGenerator.getInt();
        }

        Settings.setSeed(seed);
    }

    // In case the Settings.xml canno't be found/loaded, the game set the default settings
    private void setDefaultSettings() {
        // Every field is overwritten here, so values already stored by a load that failed partway
        // are discarded.
        Settings.setPercentageOfRessources(0.4);
        Settings.setWeightTree(8);
        Settings.setWeightRock(4);
        Settings.setWeightIron(1);
        Settings.setWeightGold(1);
        Settings.setSize(50);
        Settings.setAIcontroled(true);
        Settings.setSeed(0);
        Settings.setBaseTime(100);
        // Overwrites Settings.xml, so a corrupted file is replaced by these defaults on the next
        // start.
        this.saveSettings();
    }

    private void saveSettings() {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document xml = builder.newDocument();
            Element rootElement = xml.createElement("Settings");
            addTextChildXML("SizeOfTheMap", "" + Settings.getSize(), xml, rootElement);
            // The seed is always written as 0, not the current Settings seed.
            addTextChildXML("SeedOfTheMap", "" + 0, xml, rootElement);
            addTextChildXML("AIControled", "" + Settings.IsAIcontroled(), xml, rootElement);

            addTextChildXML("QuantityOfRessources", "" + Settings.getPercentageOfRessources(), xml, rootElement);
            addTextChildXML("WeightTree", "" + Settings.getWeightTree(), xml, rootElement);
            addTextChildXML("WeightRock", "" + Settings.getWeightRock(), xml, rootElement);
            addTextChildXML("WeightIron", "" + Settings.getWeightIron(), xml, rootElement);
            addTextChildXML("WeightGold", "" + Settings.getWeightGold(), xml, rootElement);

            addTextChildXML("BaseTime", "" + Settings.getBaseTime(), xml, rootElement);
            xml.appendChild(rootElement);
            // Output is indented by two spaces per level and encoded as UTF-8.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            // Try-with-resources closes the stream even if the transform throws.
            try (FileOutputStream output = new FileOutputStream("Settings.xml")) {
                transformer.transform(new DOMSource(xml), new StreamResult(output));
            }
        } catch (Exception ex) {
            // A failed save only prints a message; the defaults already in Settings stay in use
            // for this run.
            System.err.println("Failed to save the settings.");
        }
    }

    /**
     * Appends an element named name, holding value as its only text node, to parent.
     */
    private void addTextChildXML(String name, String value, Document xml, Element parent) {
        Element node = xml.createElement(name);
        node.appendChild(xml.createTextNode(value));
        parent.appendChild(node);
    }

    public Map getMap() {
        return this.map;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

}
