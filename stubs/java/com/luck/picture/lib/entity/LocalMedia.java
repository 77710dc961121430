/*
 * Holds one picked file's path, real path, compressed path, compressed flag, MIME type, name and
 * size as plain fields. This stub keeps far fewer fields than the library's LocalMedia, which also
 * carries values such as duration, width and height.
 */
package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib), which is not served here.
 * One chosen file: path and realPath are its absolute path; compressPath is set when compression
 * was asked for.
 */
public class LocalMedia {
    private String path;
    private String realPath;
    private String compressPath;
    private boolean compressed;
    private String mimeType;
    private String fileName;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "LocalMedia{" +
                "path='" + path + '\'' +
                ", realPath='" + realPath + '\'' +
                ", compressPath='" + compressPath + '\'' +
                ", compressed=" + compressed +
                ", mimeType='" + mimeType + '\'' +
                ", fileName='" + fileName + '\'' +
                ", size=" + size +
                '}';
    }
}
