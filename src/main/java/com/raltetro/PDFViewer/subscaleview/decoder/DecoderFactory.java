package com.raltetro.PDFViewer.subscaleview.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * Provides a decoder instance.
 *
 * @param <T> The type of decoder to return.
 */
public interface DecoderFactory<T> {

    /**
     * Creates an instance of the decoder.
     *
     * @return A decoder instance.
     */
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
