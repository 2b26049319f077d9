package art.counterstrikescreen.wallpers;

/**
 * Empty subclass that adds no members to com.bumptech.glide.module.AppGlideModule.
 */
public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {


}
