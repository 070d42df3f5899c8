/*
 * Stand-in for the image picker library's result callback, which the app calls under the shortened
 * name b.a.a.a (no package registry serves it).
 */
package b.a.a;

import java.io.File;

/**
 * Receives the picked image, copied into a file of the app.
 */
public abstract class a {
    public abstract void a(File imageFile);
}
