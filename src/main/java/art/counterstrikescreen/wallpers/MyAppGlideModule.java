package art.counterstrikescreen.wallpers;

/**
 * Empty subclass that adds no members to com.bumptech.glide.d.a_2.
 */
public class MyAppGlideModule extends com.bumptech.glide.d.a_2 {


}
