/*
 * Gives a menu screen a scene2d stage over the given viewport, a skin loaded from
 * interface/skin.json and a root table that fills the stage. render() first acts, then draws the
 * stage, and the stage takes input only while the screen is shown. Subclasses build their actors
 * with the label, hint and image helpers, and textures made through createImage() are disposed
 * with the screen.
 */
package eu.dravito.gdx.asteroids.screen.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.asteroids.Constants;

/**
 * A screen made of a stage whose root table fills it, styled by the interface skin.
 */
public class StageScreen extends ScreenAdapter {

	protected Stage stage;
	protected Table table;
	protected Skin skin;

	private Array<Texture> textures = new Array<Texture>();

	public StageScreen(Viewport viewport) {
		stage = new Stage(viewport);
		skin = new Skin(Gdx.files.internal("interface/skin.json"));
		// createTable() runs inside this constructor, so a subclass override runs before that
		// subclass's own fields are initialised.
		table = createTable();
		table.setFillParent(true);
		stage.addActor(table);
	}

	@Override
	public void render(float delta) {
		update();
		draw();
	}

	public void update() {
		stage.act();
	}

	public void draw() {
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// Game.setScreen() hides the old screen before showing the new one, so clearing here does
		// not overwrite the new stage's processor.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
	}

	protected Image createImage(String path) {
		Texture texture = new Texture(path);
		textures.add(texture);
		return new Image(texture);
	}

	protected Table createTable() {
		return new Table(skin);
	}

	protected Label label() {
		return label("");
	}

	protected Label label(String text) {
		return new Label(text, skin);
	}

	protected Label hint() {
		return hint("");
	}

	protected Label hint(String text) {
		Label hint = new Label(text, skin, "hint");
		hint.setVisible(Constants.MENU_HINTS);
		return hint;
	}

	protected Label right(Label label) {
		label.setAlignment(Align.right);
		return label;
	}

	protected Label centered(Label label) {
		label.setAlignment(Align.center);
		return label;
	}

}
