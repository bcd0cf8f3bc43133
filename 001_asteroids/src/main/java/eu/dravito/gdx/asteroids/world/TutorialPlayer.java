package eu.dravito.gdx.asteroids.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * A scene2d actor that copies the ship's controls for a tutorial, without physics. Turn keys
 * rotate the sprite directly, thrust keys only switch the animation, and space plays the shot
 * sound behind a cooldown. The sprite is drawn at double size, centered on the actor. The owner
 * must call dispose, since this class does not override anything that would free its resources.
 */
public class TutorialPlayer extends Actor {

    private Sprite sprite;
    private float cooldown;

    private Sound shoot;

    private Animation idle;
    private Animation flying;
    private Animation current;
    private float stateTime = 0;

    public TutorialPlayer() {
        // These 160×160 bounds hold the 64×64 sprite at scale 2, which is 128 wide.
        setSize(160, 160);

        createSprite();
        createSounds();
        createAnimations();
    }

    private void createSprite() {
        sprite = new Sprite();
        sprite.setSize(64, 64);
        sprite.setOriginCenter();
        // Scaling happens around the centered origin, so the sprite grows evenly in every
        // direction.
        sprite.setScale(2f);
    }

    private void createSounds() {
        shoot = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot.wav"));
    }

    private void createAnimations() {
        Texture texture = new Texture("graphics/spaceship.png");
        TextureRegion[][] split = TextureRegion.split(texture, 64, 64);

        TextureRegion[] frames = {split[0][0]};
        idle = new Animation(1, frames);

        frames = new TextureRegion[]{split[0][1], split[0][2], split[0][1], split[0][3]};
        flying = new Animation(0.05f, frames);

        current = idle;
        sprite.setRegion(current.getKeyFrame(0, true));
    }

    @Override
    public void act(float delta) {
        // Actions attached to the actor run before input is read.
        super.act(delta);

        processInput();
        updateSprite();
    }

    private void processInput() {
        Input input = Gdx.input;
        processRotation(input);
        processThrusting(input);
        processShooting(input);
    }

    private void processRotation(Input input) {
        double angularVelocity = 0;

        if (input.isKeyPressed(Keys.LEFT) || input.isKeyPressed(Keys.A)) angularVelocity += Math.PI * 2;
        if (input.isKeyPressed(Keys.RIGHT) || input.isKeyPressed(Keys.D)) angularVelocity -= Math.PI * 2;

        // 2π rad/s turned into degrees for this frame: at 60 frames per second this is 6 degrees.
        sprite.rotate((float) angularVelocity * MathUtils.radiansToDegrees * Gdx.graphics.getDeltaTime());
    }

    private void processThrusting(Input input) {
        // Only the animation changes; the actor does not move.
        if (input.isKeyPressed(Keys.UP) || input.isKeyPressed(Keys.DOWN) || input.isKeyPressed(Keys.W) || input.isKeyPressed(Keys.S)) {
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
    }

    private void processShooting(Input input) {
        // There is no bullet count here, only the 0.25 s cooldown between sounds.
        if (input.isKeyPressed(Keys.SPACE) && cooldown == 0) {
            cooldown = 0.25f;
            shoot.play();
        }

        cooldown -= Gdx.graphics.getDeltaTime();
        if (cooldown < 0) cooldown = 0;
    }

    private void updateSprite() {
        stateTime += Gdx.graphics.getDeltaTime();
        sprite.setRegion(current.getKeyFrame(stateTime, true));

        // The sprite follows the actor's center, so moving the actor moves the ship.
        sprite.setCenter(getX(Align.center), getY(Align.center));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.draw(batch);
    }

    public void dispose() {
        sprite.getTexture().dispose();
        shoot.dispose();
    }
}
