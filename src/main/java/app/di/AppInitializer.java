/*
 * Injection hook that fills an AppDelegate's dependencies from the application component.
 */
package app.di;

import com.zoho.AppDelegate;

public interface AppInitializer {
    void inject(AppDelegate appDelegate);
}
