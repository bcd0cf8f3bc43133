package eu.dravito.gdx.asteroids.world.asteroids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.world.util.GameObject;

import java.util.List;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.BodyFixture;
import org.dyn4j.dynamics.World;
import org.dyn4j.dynamics.contact.ContactPoint;
import org.dyn4j.geometry.Circle;
import org.dyn4j.geometry.Mass;
import org.dyn4j.geometry.Vector2;

/**
 * Circular physics body of radius 32 whose sprite follows the body each update. It removes itself
 * once it is fully outside the 960 x 640 area.
 */
public class Asteroid implements GameObject {

    //Asteroid graphics are currently randomly selected from three images
    private static final int GRAPHICS_MAX_INDEX = 2;

    private final AsteroidField field;

    private Sprite sprite;
    private Body body;

    private float popCooldown;
    private boolean popped;

    public Asteroid(AsteroidField field) {
        this.field = field;
        // MathUtils.random(0, 2) includes both ends, so one of three textures is chosen. Each
        // asteroid loads its own texture, and dispose releases it.
        sprite = new Sprite(new Texture("graphics/asteroid_" + MathUtils.random(0, GRAPHICS_MAX_INDEX) + ".png"));

        body = new Body();
        BodyFixture fixture = new BodyFixture(new Circle(32));
        fixture.setRestitution(0.8);
        body.addFixture(fixture);
        // Centre of mass at the local origin, with mass 0.2 and inertia 1.
        body.setMass(new Mass(new Vector2(), 0.2, 1));
        body.setUserData(this);

        body.setAngularVelocity(1);
        body.setLinearVelocity(100, 100);
        // The body is registered on construction, so remove has to take it out of the world again.
        field.getPhysicsWorld().addBody(body);
    }

    public void setTranslation(float x, float y) {
        sprite.setCenter(x, y);
        body.getTransform().setTranslation(x, y);
    }

    public Vector2 getTranslation() {
        return body.getTransform().getTranslation();
    }

    public void setLinearVelocity(Vector2 velocity) {
        body.setLinearVelocity(velocity);
    }

    public void setLinearVelocity(float vx, float vy) {
        body.setLinearVelocity(vx, vy);
    }

    //pop is called by a colliding asteroid so this one skips its own collision check on the next update
    public void pop() {
        popped = true;
    }

    @Override
    public void update() {

        //Take data from the physics engine and put it onto the rendered sprite
        sprite.setCenter((float) body.getTransform().getTranslationX(), (float) body.getTransform().getTranslationY());
        sprite.setRotation((float) Math.toDegrees(body.getTransform().getRotation()));

        //If the asteroid has just been popped by its collision partner, the collision won´t be calculated again
        if (!popped) {
            // Passing false leaves sensor contacts out of the collision check.
            List<ContactPoint> contacts = body.getContacts(false);
            for (ContactPoint contact : contacts) {
                Object other;
                if (body == contact.getBody1()) {
                    other = contact.getBody2().getUserData();
                }
                else {
                    other = contact.getBody1().getUserData();
                }
                if (other instanceof Asteroid) {
                    Asteroid asteroid = (Asteroid) other;
                    asteroid.pop();
                    //A popCooldown is used so only one particle effect occurs per pair of colliding asteroids
                    if (popCooldown == 0) {
                        popCooldown = 0.20f;
                        field.pop((float) contact.getPoint().x, (float) contact.getPoint().y);
                    }
                }
            }
        }
        else {
            // The skip lasts a single update. Clearing the flag here restores collision checks on
            // the next one.
            popped = false;
        }

        // Counts down in seconds of frame time. For example, 0.20 at 60 fps reaches 0 after about
        // 12 frames.
        popCooldown -= Gdx.graphics.getDeltaTime();
        if (popCooldown < 0) {
            popCooldown = 0;
        }

        //If the asteroid has been outside of the rendered area, it is removed
        //The radius is added so the asteroid is only removed once it is fully out of view
        Vector2 translation = body.getTransform().getTranslation();
        // Margin of 32 matches the circle radius.
        if (translation.x + 32 < 0 || translation.x - 32 > Constants.WIDTH || translation.y + 32 < 0 || translation.y - 32 > Constants.HEIGHT) {
            remove();
        }
    }

    public void remove() {
        World world = body.getWorld();
        if (world != null) {
            world.removeBody(body);
        }
        else {
            System.out.println("Asteroid was not added to physics world!");
        }
        field.remove(this);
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
