package com.sylarix.service.event;

import java.util.Map;

/**
 * AppEventHandler - Core Application Event handler object; all event handlers should implement
 * this interface in one way or another.
 *
 */

public interface AppEventHandler {
        
    /**
     * Runs the method eventName found via eventPath with params, returning its Map result.
     */
    Map invoke(String eventPath, String eventName, Class[] paramTypes, Object[] params) throws EventHandlerException;
}
