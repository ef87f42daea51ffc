/*
 * An Application subclass whose startup simply runs HuntApplication's onCreate.
 */
package hg.lunasaga.gl;

import com.talsavan.onesdk.HuntApplication;

public class MainApplication extends HuntApplication {

    /**
     * 需要在manifest中配置本类
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
