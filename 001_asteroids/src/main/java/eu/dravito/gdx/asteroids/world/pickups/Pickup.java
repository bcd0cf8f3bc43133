/*
 * Collectible items: subclasses supply the texture path, the fixtures and the effect on the
 * player. The constructor gives each pickup a lifetime of 15 to 30 seconds, builds the body
 * through addFixtures, adds it to the container's physics world and plays the spawn sound. Each
 * update first lowers the lifetime, then checks contacts. When time runs out the disappear sound
 * plays and the container is cleared. When a player touches it, doAction runs, the collect sound
 * plays and the container is cleared.
 */
package eu.dravito.gdx.asteroids.world.pickups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.asteroids.world.player.GamePlayer;
import eu.dravito.gdx.asteroids.world.util.GameObject;

import java.util.List;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.dynamics.contact.ContactPoint;
import org.dyn4j.geometry.Vector2;

public abstract class Pickup implements GameObject {

    private PickupContainer container;

    private float timeLeft;

    private Sprite sprite;
    private Body body;

    public Pickup(PickupContainer container) {
        this.container = container;
        // MathUtils.random with two ints returns a whole number from 15 to 30, both ends included.
        timeLeft = MathUtils.random(15, 30);
        // getTexture and addFixtures are called from this constructor before any subclass fields
        // are set, so implementations must not rely on their own instance fields.
        sprite = new Sprite(new Texture(getTexture()));

        body = new Body();
        addFixtures(body);
        body.setUserData(this);
        container.getPhysicsWorld().addBody(body);
        container.playSpawn();
    }

    protected abstract String getTexture();

    protected abstract void addFixtures(Body body);

    public void setTranslation(Vector2 translation) {
        sprite.setCenter((float) translation.x, (float) translation.y);
        body.getTransform().setTranslation(translation);
    }

    @Override
    public void update() {
        updateTime();
        checkCollision();
    }

    private void updateTime() {
        timeLeft -= Gdx.graphics.getDeltaTime();
        if (timeLeft <= 0) {
            container.playDisappear();
            container.clear();
        }
    }

    private void checkCollision() {
        // Passing true includes sensed contacts, so the player is found even when the pickup's
        // fixtures are sensors.
        List<ContactPoint> contacts = body.getContacts(true);
        for (ContactPoint contact : contacts) {
            Object other;
            if (body == contact.getBody1()) {
                other = contact.getBody2().getUserData();
            }
            else {
                other = contact.getBody1().getUserData();
            }
            if (other instanceof GamePlayer) {
                GamePlayer player = (GamePlayer) other;
                // doAction runs before the container is cleared, so the subclass acts while the
                // pickup is still held.
                doAction(player);
                container.playCollect();
                // Collecting clears the container. Unlike other objects, the body is removed from
                // the world in dispose. A second contact point with the player collects nothing.
                container.clear();
                break;
            }
        }
    }

    protected abstract void doAction(GamePlayer player);

    @Override
    public void draw(Batch batch) {
        sprite.draw(batch);
    }

    @Override
    public void dispose() {
        // Here dispose also takes the body out of the physics world before freeing the texture.
        World world = body.getWorld();
        if (world != null) {
            world.removeBody(body);
        }
        else {
            System.out.println("Pickup was not added to physics world!");
        }
        sprite.getTexture().dispose();
    }
}
