package com.bumptech.glide;

import android.content.Context;

import art.counterstrikescreen.wallpers.GlideRequestManager;
import art.counterstrikescreen.wallpers.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up for the app's module: it applies MyAppGlideModule and has every
 * request manager built as a GlideRequestManager, which ImageLoader casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every override below forwards to this one instance.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules from the manifest is left to MyAppGlideModule.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds each request manager through this factory.
        return GlideRequestManager::new;
    }
}
