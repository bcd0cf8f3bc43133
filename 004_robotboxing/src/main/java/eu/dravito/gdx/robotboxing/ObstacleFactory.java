/*
 * Builds one random obstacle per call, picked evenly among six ball, sign, cake and balloon
 * variants.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.robotboxing.obstacles.Ball;
import eu.dravito.gdx.robotboxing.obstacles.Balloon;
import eu.dravito.gdx.robotboxing.obstacles.Cake;
import eu.dravito.gdx.robotboxing.obstacles.TrafficSign;

public class ObstacleFactory {

    public Obstacle next() {
        // random(5) returns 0 to 5 inclusive, so each case has a one-in-six chance.
        switch (MathUtils.random(5)) {
            case 0:
                return new Ball("basketball");
            case 1:
                return new Ball("robotball");
            case 2:
                return new TrafficSign("warning");
            case 3:
                return new TrafficSign("stop");
            case 4:
                return new Cake();
            case 5:
                return new Balloon();
        }
        // Reached only if the random range exceeds the listed cases.
        throw new RuntimeException("Should not get here.");
    }

}
