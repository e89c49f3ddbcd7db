/*
 * Pairs an image value with its original file name, the element type of the image lists in the
 * report and feedback parameters; both are set in the constructor and replaceable by setters.
 */
package com.common.theone.https.entity;

public class FileImage {
    private String image;
    private String originalFilename;

    public FileImage(String image, String originalFilename) {
        this.image = image;
        this.originalFilename = originalFilename;
    }

    public String getImage() {
        return image;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }
}
