/*
 * The player's ship. A dyn4j body holds its position, rotation and velocity. Each update reads the
 * keyboard to set spin, thrust and shots, caps the speed, spends a life per asteroid touched,
 * wraps the position around the play area, then copies the body's transform onto an animated
 * sprite and adds score over time. Lives, bullets and score live here and are restored by reset.
 * The body enters the physics world only through addBodyToPhysicsWorld.
 */
package eu.dravito.gdx.asteroids.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.world.util.GameObject;
import eu.dravito.gdx.asteroids.world.asteroids.Asteroid;
import eu.dravito.gdx.asteroids.world.bullets.BulletGroup;

import java.util.ArrayList;
import java.util.List;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.dynamics.contact.ContactPoint;
import org.dyn4j.geometry.Mass;
import org.dyn4j.geometry.Polygon;
import org.dyn4j.geometry.Transform;
import org.dyn4j.geometry.Vector2;

public class Player implements GameObject {
    
    /**
     * Used only to add and remove the ship's body.
     */
    private World physicsWorld;
    
    private Sprite sprite;
    private Body body;
    
    private BulletGroup bullets;
    /**
     * Shots left. Firing needs at least one, and each bullet pickup adds 3.
     */
    private int bulletCount;
    /**
     * Seconds until the next shot is allowed. Zero means the ship can fire.
     */
    private float bulletCooldown;
    private int lifes;
    /**
     * Seconds left of the red tint shown after a hit.
     */
    private float tintCooldown;
    private long score;
    /**
     * Collects elapsed seconds. Each full Constants.SCORE_TIME adds one point.
     */
    private float scoreTime;

    private Sound shoot;
    private Sound explosion;
    
    private Animation idle;
    private Animation flying;
    private Animation current;
    /**
     * Seconds since the current animation started. It is reset on each switch so the new animation
     * starts at its first frame.
     */
    private float stateTime = 0;
    
    public Player(AsteroidsWorld world) {
        physicsWorld = world.getPhysicsWorld();
        
        createSprite();
        createBody();
        bullets = new BulletGroup(world, this);
        createSounds();
        createAnimations();
        // Runs last because it writes to both the sprite and the body.
        reset();
    }
    
    private void createSprite() {
        sprite = new Sprite();
        sprite.setSize(64, 64);
        sprite.setOriginCenter();
    }
    
    private void createBody() {
        body = new Body();
        
        int scale = 64;
        // The hull is a convex polygon, listed counter-clockwise in body coordinates. Its nose is
        // at (0, 32) and its base spans x = -32..32 down to y = -8, so forward is the rotation
        // plus π/2.
        Vector2[] points = { new Vector2(0, scale / 2), new Vector2(-scale / 2, 0), new Vector2(-scale / 2, -scale / 8), new Vector2(scale / 2, -scale / 8), new Vector2(scale / 2, 0) };
        Polygon polygon = new Polygon(points);
        body.addFixture(polygon);
        
        // Keeps the solver from putting the ship to sleep while it sits still or drifts.
        body.setAutoSleepingEnabled(false);
        
        // Mass 1 with inertia 1 centered at the origin, so the thrust force of 200 gives an
        // acceleration of 200 units per second squared.
        body.setMass(new Mass(new Vector2(), 1, 1));
        body.setAngularDamping(0);
        // Lets contact handling elsewhere find this Player from the body.
        body.setUserData(this);
    }
    
    private void createSounds() {
        shoot = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot.wav"));
        explosion = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.wav"));
    }
    
    private void createAnimations() {
        Texture texture = new Texture("graphics/spaceship.png");
        // The sheet is cut into 64×64 cells. In row 0, cell 0 is the idle frame and cells 1 to 3
        // are the thrust frames.
        TextureRegion[][] split = TextureRegion.split(texture, 64, 64);
        
        TextureRegion[] frames = { split[0][0] };
        idle = new Animation(1, frames);
        
        frames = new TextureRegion[] { split[0][1], split[0][2], split[0][1], split[0][3] };
        // The thrust cycle 1,2,1,3 at 0.05 s per frame loops every 0.2 s.
        flying = new Animation(0.05f, frames);
        
        // Gives the sprite a region before the first update sets one.
        sprite.setRegion(idle.getKeyFrame(0, true));
    }
    
    public void addBodyToPhysicsWorld() {
        physicsWorld.addBody(body);
    }

    public void removeBodyFromPhysicsWorld() {
        physicsWorld.removeBody(body);
    }
    
    public void reset() {
        bulletCount = 3;
        lifes = 3;

        tintCooldown = 0;
        sprite.setColor(Color.WHITE);

        score = 0;
        scoreTime = 0;
        
        current = idle;
        stateTime = 0;
        
        body.getTransform().setTranslation(Constants.WIDTH / 2D, Constants.HEIGHT / 2D);
        // Places the ship at the center with a random heading in [-π, π] and a random drift of up
        // to 50 per axis. bulletCooldown and the existing bullets are left as they are.
        body.getTransform().setRotation(MathUtils.random(-MathUtils.PI, MathUtils.PI));
        body.setLinearVelocity(MathUtils.random(-50, 50), MathUtils.random(-50, 50));
    }
    
    public long getScore() {
        return score;
    }
    
    public boolean isAlive() {
        return lifes > 0;
    }
    
    public int getBulletCount() {
        return bulletCount;
    }
    
    public void scoreAsteroid() {
        score += Constants.SCORE_ASTEROID;
    }
    
    public void pickupScore() {
        score += Constants.SCORE_PICKUP;
    }

    public void pickupHeart() {
        // Lives have no upper limit.
        lifes++;
    }
    
    public void pickupBullet() {
        bulletCount += 3;
    }
    
    @Override
    public void update() {
        // Wrapping runs before updateSprite so the sprite is drawn at the wrapped position.
        // Collisions are read from contacts the physics step has already found.
        processInput();
        limitLinearVelocity();
        checkForCollision();
        updateTranslation();
        updateSprite();
        updateScore();
        bullets.update();
    }
    
    private void processInput() {
        double angularVelocity = 0;
        Input input = Gdx.input;

        // Left and right together cancel to zero. A full 2π per second is one turn each second,
        // and positive is counter-clockwise.
        if (input.isKeyPressed(Keys.LEFT) || input.isKeyPressed(Keys.A)) angularVelocity += Math.PI * 2;
        if (input.isKeyPressed(Keys.RIGHT) || input.isKeyPressed(Keys.D)) angularVelocity -= Math.PI * 2;
        body.setAngularVelocity(angularVelocity);
        
        // All four keys push forward; none of them thrusts in reverse.
        if (input.isKeyPressed(Keys.UP) || input.isKeyPressed(Keys.DOWN) || input.isKeyPressed(Keys.W) || input.isKeyPressed(Keys.S)) {
            double rotation = body.getTransform().getRotation();
            // The force is built in polar form (magnitude 200, angle of the nose) and takes effect
            // in the next physics step.
            body.applyForce(Vector2.create(200, rotation + Math.PI / 2));
            
            if (current != flying) {
                current = flying;
                stateTime = 0;
            }
        } else {
            if (current != idle) {
                current = idle;
                stateTime = 0;
            }
        }
        
        // The exact compare with 0 works because the cooldown is clamped to 0 below.
        if (input.isKeyPressed(Keys.SPACE) && bulletCooldown == 0 && bulletCount > 0) {
            // A 0.25 s cooldown allows at most 4 shots per second.
            bulletCooldown = 0.25f;
            bulletCount--;
            shoot.play();
            
            Transform transform = body.getTransform();
            double direction = transform.getRotation() + Math.PI / 2;
            // The bullet starts 48 units ahead of the center along the nose, past the hull tip at
            // 32.
            Vector2 origin = Vector2.create(64 * 0.75f, direction).add(transform.getTranslation());
            bullets.addBullet(origin, Vector2.create(Constants.BULLET_SPEED, direction));
        }
        
        // The cooldown drops on the firing frame too, so the wait is slightly under 0.25 s.
        bulletCooldown -= Gdx.graphics.getDeltaTime();
        if (bulletCooldown < 0) bulletCooldown = 0;
    }
    
    private void limitLinearVelocity() {
        Vector2 linearVelocity = body.getLinearVelocity();
        // Above 300 the velocity is scaled down to length 300. For example, (300, 400) has length
        // 500 and becomes (180, 240).
        if (linearVelocity.getMagnitude() > 300) {
            linearVelocity.normalize();
            linearVelocity.multiply(300);
        }
    }
    
    private void checkForCollision() {
        List<ContactPoint> contacts = body.getContacts(false);
        List<Object> hit = new ArrayList<>();
        for (ContactPoint contact : contacts) {
            // The other body of the contact is checked for an asteroid. Each asteroid hit costs one
            // life, flashes the ship red and removes that asteroid, once for all its contact points.
            Object userData;
            if (body == contact.getBody1())
                userData = contact.getBody2().getUserData();
            else
                userData = contact.getBody1().getUserData();
            if (userData instanceof Asteroid && !hit.contains(userData)) {
                hit.add(userData);
                explosion.play();
                Asteroid asteroid = (Asteroid) userData;
                
                lifes--;
                tintCooldown = Constants.TINT_COOLDOWN;
                sprite.setColor(Color.RED);
                
                asteroid.remove();
            }
        }
    }
    
    private void updateTranslation() {
        Vector2 translation = body.getTransform().getTranslation();
        // Each axis wraps once per frame. With x = -10 the ship reappears at Constants.WIDTH - 10.
        if (translation.x < 0) {
            translation.x += Constants.WIDTH;
        } else if (translation.x > Constants.WIDTH) {
            translation.x -= Constants.WIDTH;
        }
        
        if (translation.y < 0) {
            translation.y += Constants.HEIGHT;
        } else if (translation.y > Constants.HEIGHT) {
            translation.y -= Constants.HEIGHT;
        }
        // The wrapped position is written back to the body through setTranslation.
        body.getTransform().setTranslation(translation);
    }
    
    private void updateSprite() {
        // A new hit during the tint restarts it at full length. When it runs out, the color goes
        // back to white.
        if (tintCooldown > 0) {
            tintCooldown -= Gdx.graphics.getDeltaTime();
            if (tintCooldown <= 0) {
                tintCooldown = 0;
                sprite.setColor(Color.WHITE);
            }
        }
        
        stateTime += Gdx.graphics.getDeltaTime();
        sprite.setRegion(current.getKeyFrame(stateTime, true));
        
        // The body rotation is in radians and the sprite expects degrees, hence the conversion.
        sprite.setCenter((float) body.getTransform().getTranslationX(), (float) body.getTransform().getTranslationY());
        sprite.setRotation((float) Math.toDegrees(body.getTransform().getRotation()));
    }

    private void updateScore() {
        scoreTime += Gdx.graphics.getDeltaTime();

        // A loop rather than an if keeps long frames from losing points. With SCORE_TIME 1 and a
        // delta of 2.5, the player gets 2 points and 0.5 s carries over.
        while (scoreTime >= Constants.SCORE_TIME) {
            scoreTime -= Constants.SCORE_TIME;
            score++;
        }
    }
    
    @Override
    public void draw(Batch batch) {
        // Bullets are drawn first so the ship appears on top of them.
        bullets.draw(batch);

        sprite.draw(batch);
    }
    
    @Override
    public void dispose() {
        // This releases the texture loaded in createAnimations, which is reachable only through
        // the sprite's region.
        sprite.getTexture().dispose();
        bullets.dispose();
        shoot.dispose();
        explosion.dispose();
    }
}
