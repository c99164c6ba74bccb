package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for libGDX's scene2d group: an actor holding other actors, drawn in order. */
public class e extends b {
	final List<b> children = new ArrayList<>();

	/** Adds an actor, taking it from its former group. */
	public void b(b actor) {
		actor.a();
		actor.parent = this;
		children.add(actor);
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		for (b child : children)
			if (child.isVisible())
				child.a(batch, parentAlpha * n.s);
	}

	public List<b> getChildren() {
		return children;
	}
}
