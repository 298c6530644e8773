/*
 * Resolves a location through the inherited fullLocation, finds it on the classpath via
 * UtilURL.fromResource, and returns an open stream. A missing resource and a failure to open both
 * surface as GenericConfigException, the second keeping the IOException as its cause.
 */
package com.sylarix.service.config;

import com.sylarix.service.util.UtilURL;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ClasspathLoader extends ResourceLoader{
    @Override
    public InputStream loadResource(String location) throws GenericConfigException {
        String fullLocation = fullLocation(location);

        URL url = UtilURL.fromResource(fullLocation);

        if (url == null) {
            throw new GenericConfigException("Classpath Resource not found: " + fullLocation);
        }

        try {
            // The caller owns the returned stream and must close it.
            return url.openStream();
        } catch (IOException e) {
            throw new GenericConfigException("Error opening classpath resource at location [" + url.toExternalForm() + "]", e);
        }
    }
}
