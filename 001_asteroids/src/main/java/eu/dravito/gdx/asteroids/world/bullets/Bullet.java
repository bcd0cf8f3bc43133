/*
 * A bullet is a 16-radius circle body in the group's physics world, and its sprite is moved and
 * turned to match that body on every update. Each update scans the bullet's current contacts.
 * Hitting an asteroid starts an explosion at the asteroid's position and velocity, reports the hit
 * to the group and removes both objects. Touching a player removes only the bullet. A bullet that
 * has fully left the screen is removed too, and removal takes the body out of the world, out of
 * the group and frees its texture.
 */
package eu.dravito.gdx.asteroids.world.bullets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.world.asteroids.Asteroid;
import eu.dravito.gdx.asteroids.world.player.GamePlayer;
import eu.dravito.gdx.asteroids.world.util.GameObject;

import java.util.List;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.dynamics.contact.ContactPoint;
import org.dyn4j.geometry.Circle;
import org.dyn4j.geometry.Mass;
import org.dyn4j.geometry.Vector2;

public class Bullet implements GameObject {

    private final BulletGroup group;

    private Sprite sprite;
    private Body body;

    /**
     * The body joins the physics world here, before any position or velocity is set, so callers
     * are expected to call setTranslation and setLinearVelocity right after construction.
     */
    public Bullet(BulletGroup group) {
        this.group = group;
        sprite = new Sprite(new Texture("graphics/bullet.png"));

        body = new Body();
        body.addFixture(new Circle(16));
        body.setMass(new Mass(new Vector2(), 0.2, 1));
        body.setUserData(this);

        group.getPhysicsWorld().addBody(body);
    }

    /**
     * Both the sprite and the body are moved so the bullet is drawn in the right place even before
     * the first update copies the body's position.
     */
    public void setTranslation(Vector2 translation) {
        sprite.setCenter((float) translation.x, (float) translation.y);
        body.getTransform().setTranslation(translation);
    }

    public void setLinearVelocity(Vector2 velocity) {
        body.setLinearVelocity(velocity);
    }

    @Override
    public void update() {

        //Take data from the physics engine and put it onto the rendered sprite
        sprite.setCenter((float) body.getTransform().getTranslationX(), (float) body.getTransform().getTranslationY());
        sprite.setRotation((float) Math.toDegrees(body.getTransform().getRotation()));

        // Passing false leaves out sensor contacts, so only solid collisions with this bullet's
        // body are checked.
        List<ContactPoint> contacts = body.getContacts(false);
        for (ContactPoint contact : contacts) {
            Body otherBody;
            // A contact may list this bullet as either body, so the other body is whichever one is
            // not this bullet's.
            if (body == contact.getBody1()) {
                otherBody = contact.getBody2();
            }
            else {
                otherBody = contact.getBody1();
            }
            Object other = otherBody.getUserData();
            if (other instanceof Asteroid) {

                //A hit asteroid explodes at its own position and velocity, then both it and the bullet are removed
                Vector2 p = otherBody.getTransform().getTranslation();
                // Position and velocity are read before the asteroid is removed, since its removal
                // takes the body out of the world.
                Vector2 v = otherBody.getLinearVelocity();
                group.getWorld().explosion((float) p.x, (float) p.y, (float) v.x, (float) v.y);
                // The group is handed the asteroid's physics body, not the Asteroid object.
                group.asteroidHit(otherBody);

                ((Asteroid) other).remove();
                remove();
                // Returning stops the loop and the bounds check, which would otherwise act on a
                // bullet whose body and texture are already gone and could remove it a second
                // time.
                return;
            }
            else if (other instanceof GamePlayer) {
                remove();
                return;
            }
        }

        //If the bullet has been outside of the rendered area, it is removed
        //The radius is added so the bullet is only removed once it is fully out of view
        Vector2 translation = body.getTransform().getTranslation();
        // With radius 16, a bullet at x = -17 gives -17 + 16 = -1 < 0 and is removed, while one at
        // x = -10 still shows partly on screen and stays.
        if (translation.x + 16 < 0 || translation.x - 16 > Constants.WIDTH || translation.y + 16 < 0 || translation.y - 16 > Constants.HEIGHT) {
            remove();
        }
    }

    public void remove() {
        World world = body.getWorld();
        if (world != null) {
            world.removeBody(body);
        }
        else {
            System.out.println("Bullet was not added to physics world!");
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
        // Each bullet loads its own Texture, so this frees only this bullet's copy.
        sprite.getTexture().dispose();
    }
}
