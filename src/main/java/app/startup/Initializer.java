/*
 * Contract of a startup component: create builds it from a Context once the classes listed by
 * dependencies exist.
 */
package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component AppInitializer creates at startup. Implementations need a public no-argument
 * constructor; dependencies lists the Initializer classes to create first.
 */
public interface Initializer {
    Object create(Context context);

    List dependencies();
}
