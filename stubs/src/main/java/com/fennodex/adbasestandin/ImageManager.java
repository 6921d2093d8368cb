// Stands in for the Adbase server's image store (CoImageManager, which the library only hands out): the images
// uploaded into ads (graphics and photo print images) kept under the ids it gives them; an image that java.awt
// can read is drawn into the ads' previews.
package com.fennodex.adbasestandin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ImageManager {

  private int _theLastId = 0;
  private Map _theImages = new HashMap();

  /** Keeps the image; its id. */
  public synchronized String keep(byte[] aData) {
    String aId = "U" + ++_theLastId;
    _theImages.put(aId, aData);
    return aId;
  }

  public synchronized void drop(String aId) {
    _theImages.remove(aId);
  }

  /** The kept image as java.awt reads it, or null (not kept, or not an image format it reads, e.g. EPS). */
  public synchronized BufferedImage find(String aId) {
    byte[] aData = (byte[]) _theImages.get(aId);
    try {
      return aData == null ? null : ImageIO.read(new ByteArrayInputStream(aData));
    } catch (IOException e) {
      return null;
    }
  }
}
