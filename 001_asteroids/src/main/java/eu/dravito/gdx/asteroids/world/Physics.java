/*
 * Debug drawing of the dyn4j world's bodies as outlines with a ShapeRenderer: each body's
 * translation and rotation are pushed onto the renderer, its fixture shapes are drawn in
 * body-local coordinates, then the transform is undone before the next body. Polygons and circles
 * are white, and any other convex shape is shown red as a circle of its radius.
 */
package eu.dravito.gdx.asteroids.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.asteroids.world.util.GameObject;

import org.dyn4j.collision.Fixture;
import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.Circle;
import org.dyn4j.geometry.Convex;
import org.dyn4j.geometry.Polygon;
import org.dyn4j.geometry.Transform;
import org.dyn4j.geometry.Vector2;

public class Physics implements GameObject {

	private World world;
	
	private ShapeRenderer renderer;
	
	public Physics(final AsteroidsWorld world) {
		this.world = world.getPhysicsWorld();
	}
	
	public void resize(Viewport viewport) {}
	
	@Override
	public void update() {
	}
	
	@Override
	public void draw(Batch batch) {
	}
	
	private void drawPhysics() {
		renderer.begin(ShapeRenderer.ShapeType.Line);
		
		drawBodies();
		
		renderer.end();
	}
	
	private void drawBodies() {
		for(Body body:world.getBodies()) {
			drawBody(body);
		}
	}

	private void drawBody(Body body) {
		Transform transform = body.getTransform();
		
		applyTransform(transform);
		drawFixtures(body);
		revertTransform(transform);
	}

	/**
	 * dyn4j rotations are in radians while ShapeRenderer.rotate takes degrees, hence the
	 * conversion.
	 */
	private void applyTransform(Transform transform) {
		renderer.translate((float) transform.getTranslationX(), (float) transform.getTranslationY(), 0);
		renderer.rotate(0, 0, 1, (float) (MathUtils.radiansToDegrees * transform.getRotation()));
	}

	/**
	 * Undoes applyTransform in reverse order, rotating back before translating back, so each body
	 * starts from the untouched matrix.
	 */
	private void revertTransform(Transform transform) {
		renderer.rotate(0, 0, 1, (float) (MathUtils.radiansToDegrees * -transform.getRotation()));
		renderer.translate((float) -transform.getTranslationX(), (float) -transform.getTranslationY(), 0);
	}

	private void drawFixtures(Body body) {
		for(Fixture fixture:body.getFixtures()) {
			drawShape(fixture.getShape());
		}
	}

	private void drawShape(Convex shape) {
		if(shape instanceof Polygon) {
			drawPolygon((Polygon) shape);
		} else if(shape instanceof Circle){
			drawCircle((Circle) shape);
		} else {
			drawUnknownShape(shape);
		}
	}

	private void drawPolygon(Polygon polygon) {
		Vector2[] vertices = polygon.getVertices();
		// Flattens vertices into x, y pairs, so a triangle gives six floats x0, y0, x1, y1, x2,
		// y2.
		float[] values = new float[vertices.length * 2];
		for(int i = 0; i < vertices.length; i++) {
			values[2 * i] = (float) vertices[i].x;
			values[2 * i + 1] = (float) vertices[i].y;
		}
		renderer.setColor(Color.WHITE);
		renderer.polygon(values);
	}

	private void drawCircle(Circle circle) {
		renderer.setColor(Color.WHITE);
		// Drawn at the local origin because the body transform is already applied to the renderer.
		renderer.circle(0, 0, (float) circle.getRadius());
	}

	private void drawUnknownShape(Convex shape) {
		renderer.setColor(Color.RED);
		renderer.circle(0, 0, (float) shape.getRadius());
	}
	
	@Override
	public void dispose() {
	}
	
}
