/*
 * Resolves a location through the inherited fullLocation, turns it into a file URL via
 * UtilURL.fromFilename, and returns an open stream. A null URL and an open failure both become
 * GenericConfigException.
 */
package com.sylarix.service.config;

import com.sylarix.service.util.UtilURL;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileLoader extends ResourceLoader{
    @Override
    public InputStream loadResource(String location) throws GenericConfigException {
        String fullLocation = fullLocation(location);
        URL fileUrl = null;
        // A null result is treated as "not found" before any attempt to open.
        fileUrl = UtilURL.fromFilename(fullLocation);
        if (fileUrl == null) {
            throw new GenericConfigException("File Resource not found: " + fullLocation);
        }

        try {
            // The caller owns the returned stream and must close it.
            return fileUrl.openStream();
        } catch (IOException e) {
            throw new GenericConfigException("Error opening file at location [" + fileUrl.toExternalForm() + "]", e);
        }
    }
}
