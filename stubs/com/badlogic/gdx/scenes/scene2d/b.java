package com.badlogic.gdx.scenes.scene2d;

/**
 * Stand-in for libGDX's scene2d actor: holds its position (e x, f y), size, scale (k_2, l),
 * rotation (m), colour (n), visibility and parent. Draws nothing unless a subclass does.
 */
public class b {
	public float e, f;
	public float k_2 = 1f, l = 1f, m;
	public com.badlogic.gdx.graphics.b n = new com.badlogic.gdx.graphics.b(1f, 1f, 1f, 1f);
	private float width, height;
	private boolean visible = true;
	com.badlogic.gdx.scenes.scene2d.e parent;

	/** Draws the actor. */
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
	}

	/** Removes the actor from its group. */
	public boolean a() {
		if (parent == null)
			return false;
		parent.children.remove(this);
		parent = null;
		return true;
	}

	/** Hook for subclasses. */
	public void b() {
	}

	public void a(float x, float y) {
		e = x;
		f = y;
	}

	public void b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float d() {
		return e;
	}

	public float e() {
		return f;
	}

	public float f() {
		return width;
	}

	public float g() {
		return height;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public void a(com.badlogic.gdx.graphics.b color) {
		n = color;
	}

	public boolean isVisible() {
		return visible;
	}

	public com.badlogic.gdx.scenes.scene2d.e getParent() {
		return parent;
	}
}
