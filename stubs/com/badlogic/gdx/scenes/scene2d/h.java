package com.badlogic.gdx.scenes.scene2d;

/** Stand-in for libGDX's stage: a root group drawn through a batch stand-in. */
public class h {
	private final e root = new e();
	private final com.badlogic.gdx.graphics.g2d.a batch = new com.badlogic.gdx.graphics.g2d.s();

	/** Adds an actor. */
	public void a(b actor) {
		root.b(actor);
	}

	/** Removes every actor. */
	public void b() {
		while (!root.children.isEmpty())
			root.children.get(0).a();
	}

	/** Advances the actors by delta seconds; these actors have no actions to run. */
	public void a(float delta) {
	}

	/** Draws the visible actors. */
	public void a() {
		root.a(batch, 1f);
	}

	/** Sets the viewport size; the renderer is a stand-in, so there is none to set. */
	public void a(int width, int height) {
	}

	public void dispose() {
		b();
	}
}
