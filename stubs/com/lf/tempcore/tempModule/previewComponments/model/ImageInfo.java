// Replacement for the absent base library com.lf.tempcore: one picture handed to the image preview.
package com.lf.tempcore.tempModule.previewComponments.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public float width;
    public float height;
}
