/*
 * A labyrinth item drawn as a randomly rotated treasure sprite; moving onto it does nothing.
 */
package eu.dravito.gdx.labyrinthchallenge.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Material;

public class Treasure implements Item {
    /**
     * Each instance loads its own texture, which dispose releases.
     */
    private Sprite sprite = new Sprite(new Texture("graphics/treasure.png"));

    public Treasure() {
        // MathUtils.random(0, 3) includes both ends, giving 0, 90, 180 or 270 degrees.
        sprite.setRotation(MathUtils.random(0, 3) * 90);
    }

    @Override
    public void interact(Labyrinth labyrinth) {
    }

    @Override
    public void draw(Batch batch, int x, int y) {
        // Grid indices times the cell size give the sprite's world position.
        sprite.setX(x * Material.SIZE);
        sprite.setY(y * Material.SIZE);
        sprite.draw(batch);
    }

    @Override
    public void dispose() {
        sprite.getTexture().dispose();
    }
}
