package eu.dravito.gdx.labyrinthchallenge.items;

import com.badlogic.gdx.graphics.g2d.Batch;

import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;

/**
 * Super interface for all items. Items are special on grids of the labyrinth and can be drawn or interacted with.
 */
public interface Item {
    /**
     * Called by the labyrinth when the player moves onto an item.
     * @param labyrinth the labyrinth this item is in, for access to it's methods
     */
    void interact(Labyrinth labyrinth);

    /**
     * Called by the labyrinth when it wants to be drawn - draw at the given x, y grid positions.
     * @param batch the spritebatch currently in use for drawing the labyrinth
     * @param x the x coordinate of this item's grid
     * @param y the y coordinate of this item's grid
     */
    void draw(Batch batch, int x, int y);

    /**
     * Called by the labyrinth when it is disposed - dispose any resources here if needed.
     */
    void dispose();
}
