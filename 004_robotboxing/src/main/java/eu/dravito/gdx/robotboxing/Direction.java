package eu.dravito.gdx.robotboxing;

/**
 * Direction of an action, eg. of a box. Simple two-direction enum.
 */
public enum Direction {
    /**
     * On every screen here, actionOne maps to UP and actionTwo maps to DOWN.
     */
    UP, DOWN
}
