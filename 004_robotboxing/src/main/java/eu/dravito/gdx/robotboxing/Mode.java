package eu.dravito.gdx.robotboxing;

/**
 * Defines different game modes. Game modes specify when the end of a game is reached, how the target time
 * is interpreted and how an {@link ObstacleList} is created.
 */
public enum Mode {

    /**
     * 100 obstacles with an infinite time limit.
     */
    LIMITED_OBSTACLES {

        @Override
        public ObstacleList createObstacleList(final Mover mover) {
            // All 100 obstacles are created up front, and the game ends when each has been
            // destroyed.
            return ObstacleList.createFinite(mover, 100);
        }

        @Override
        public float getStartTime() {
            return 0f;
        }

        @Override
        public float updateTime(float time, final float delta) {
            // Time counts up from 0, so the reported value is the elapsed time.
            return time + delta;
        }

        @Override
        public boolean isFinished(final ObstacleList obstacles, final float time) {
            // The time is ignored, so only clearing the list ends this mode.
            return obstacles.isCleared();
        }

    },

    /**
     * 1 minute with an infinite obstacle count.
     */
    LIMITED_TIME {

        @Override
        public ObstacleList createObstacleList(final Mover mover) {
            // The list starts with 5 obstacles and gains one for each destroyed obstacle, so it is
            // never cleared.
            return ObstacleList.createInfinite(mover);
        }

        @Override
        public float getStartTime() {
            return 60f;
        }

        @Override
        public float updateTime(float time, final float delta) {
            // Time counts down from 60. It may pass below 0 by up to one frame's delta before
            // isFinished notices.
            return time - delta;
        }

        @Override
        public boolean isFinished(final ObstacleList obstacles, final float time) {
            return time <= 0f;
        }

    };

    /**
     * Creates an obstacle list which matches this mode.
     *
     * @param mover the mover shared between the list and the game
     * @return the created obstacle list
     */
    public abstract ObstacleList createObstacleList(Mover mover);

    /**
     * Gets the initial value for the games time.
     *
     * @return the value of the games time at its start
     */
    public abstract float getStartTime();

    /**
     * Updates the games time and returns the result.
     *
     * @param time  the current games time
     * @param delta the time in seconds since the last render
     * @return the updated games time
     */
    public abstract float updateTime(float time, float delta);

    /**
     * Determines whether this game is finished.
     *
     * @param obstacles a list of obstacles
     * @param time      the games time
     * @return {@code true} if this game has been finished
     */
    public abstract boolean isFinished(ObstacleList obstacles, float time);

}
