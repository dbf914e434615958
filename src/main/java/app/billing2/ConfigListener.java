/*
 * Callback interface that receives an AppConfig through its single onConfig method.
 */
package app.billing2;

import config.AppConfig;

public interface ConfigListener {
    
    void onConfig(AppConfig config);
}
