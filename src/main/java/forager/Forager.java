/*
 * Starts the JavaFX window: start keeps the primary stage in the static stage field, installs the
 * shared resizable scene, adds the icon and shows it, then calls cheat, which needs stage already
 * set because it uses it to flip readiness and resizability off and back on.
 */
package forager;

import forager.view.ResizableScene;
import forager.view.ressources.ImageManager;
import forager.view.tools.Settings;

import javafx.application.Application;
import javafx.stage.Stage;

public class Forager extends Application {
	
	public static Stage stage;
	
	/** Bascule l'état des réglages et la redimensionnabilité de la fenêtre */
	public static void cheat() {
		Settings.setReady(false);
		Forager.stage.setResizable(false);
		Settings.setReady(true);
		Forager.stage.setResizable(true);
	}
	
	@Override
	public void start(Stage primaryStage) {
		Forager.stage = primaryStage;
		primaryStage.setTitle("Forager");
		primaryStage.setScene(ResizableScene.get());
		primaryStage.getIcons().add(ImageManager.getImage("Icon"));
		primaryStage.show();
		
		Forager.cheat();

		// Empêcher le plein écran
		primaryStage.maximizedProperty().addListener((observable, oldValue, newValue)->{
			// Any maximize request is undone at once, so the window never stays maximized.
			primaryStage.setMaximized(false);
		});
	}

	public static void main(String[] args) {
		launch(args);
	}
}
