/*
 * Debris pieces are small, light 8-radius circle bodies drawn with one of three textures chosen at
 * random, and each lasts at most 20 seconds. Every update lowers the remaining lifetime by the
 * frame time and copies the body's position and rotation onto the sprite. During the last two
 * seconds the sprite fades out. The piece is removed once its lifetime runs out or it has fully
 * left the screen, which takes the body out of the physics world, out of the group and frees its
 * texture.
 */
package eu.dravito.gdx.asteroids.world.debris;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.world.util.GameObject;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.Circle;
import org.dyn4j.geometry.Mass;
import org.dyn4j.geometry.Vector2;

public class Debris implements GameObject {

    //Debris graphics are currently randomly selected from three images
    private static final int GRAPHICS_MAX_INDEX = 2;

    private final DebrisGroup group;

    private Sprite sprite;
    private Body body;

    /**
     * Seconds of lifetime left, starting at 20 and lowered by the frame time on each update.
     */
    private float live = 20;

    public Debris(DebrisGroup group) {
        this.group = group;
        sprite = new Sprite(new Texture("graphics/debris_" + MathUtils.random(0, GRAPHICS_MAX_INDEX) + ".png"));

        body = new Body();
        body.addFixture(new Circle(8));
        // A mass of 0.0125 is far below the 0.2 given to bullets and asteroids.
        body.setMass(new Mass(new Vector2(), 0.0125, 1));
        body.setUserData(this);

        group.getPhysicsWorld().addBody(body);
    }

    public void setTranslation(Vector2 translation) {
        sprite.setCenter((float) translation.x, (float) translation.y);
        body.getTransform().setTranslation(translation);
    }

    public void setLinearVelocity(Vector2 velocity) {
        body.setLinearVelocity(velocity);
    }

    @Override
    public void update() {
        // The lifetime is lowered before the sprite is updated, so the fade uses this frame's
        // remaining time.
        updateLive();
        updateSprite();

        //Kill the debris if its time is up or it is out of bounds
        if (outOfBounds() || outOfLive()) {
            remove();
        }
    }

    private void updateLive() {
        live -= Gdx.graphics.getDeltaTime();
    }

    private void updateSprite() {

        //Take data from the physics engine and put it onto the rendered sprite
        sprite.setCenter((float) body.getTransform().getTranslationX(), (float) body.getTransform().getTranslationY());
        sprite.setRotation((float) Math.toDegrees(body.getTransform().getRotation()));
        // Alpha is half the remaining lifetime, clamped to 0..1. With 3 seconds left it is 1, with
        // 1 second it is 0.5, and at 0 or below it is 0.
        sprite.setAlpha(MathUtils.clamp(live / 2, 0, 1));
    }

    private boolean outOfBounds() {
        Vector2 translation = body.getTransform().getTranslation();
        // The radius of 8 is added so the piece is removed only when fully out of view, for
        // example at x = WIDTH + 9.
        return (translation.x + 8 < 0 || translation.x - 8 > Constants.WIDTH || translation.y + 8 < 0 || translation.y - 8 > Constants.HEIGHT);
    }

    private boolean outOfLive() {
        return live <= 0;
    }

    public void remove() {
        World world = body.getWorld();
        if (world != null) {
            world.removeBody(body);
        }
        else {
            System.out.println("Debris was not added to physics world!");
        }
        group.remove(this);
        dispose();
    }

    @Override
    public void draw(Batch batch) {
        sprite.draw(batch);
    }

    @Override
    public void dispose() {
        sprite.getTexture().dispose();
    }
 }
