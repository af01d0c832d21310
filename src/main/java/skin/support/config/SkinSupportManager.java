/*
 * Lazily created singleton that sets up skinning. getInstance builds it once using double-checked
 * locking on the volatile field. The constructor initialises SkinCoreManager with the context and
 * adds a SkinWidgetComponent. currentInstance returns null until getInstance has run.
 */
package skin.support.config;

import android.content.Context;

import skincore.SkinCoreManager;

import skinwidget.SkinWidgetComponent;

public class SkinSupportManager {
   public static volatile SkinSupportManager instance = null;

   public SkinSupportManager(Context context) {
     // 注册换肤组件
     SkinCoreManager.init(context).addComponent(new SkinWidgetComponent());
   }

   public static SkinSupportManager currentInstance() {
      return instance;
   }

   /**
    * Only the first call's context is used; later calls ignore their argument and return the
    * existing instance.
    */
   public static SkinSupportManager getInstance(Context context) {
      if (instance == null) {
         synchronized (SkinSupportManager.class) {
            if (instance == null) {
               instance = new SkinSupportManager(context);
            }
         }
      }
      return instance;
   }
}
