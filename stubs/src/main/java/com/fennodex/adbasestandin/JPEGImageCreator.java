// Stands in for the Adbase server's ad renderer (CoJPEGImageCreator, which the library only hands out): draws an
// ad's text lines and graphics into a JPEG (or PNG) with java.awt, headless. A column is 180 pixels wide and a line
// 16 deep; the paper and border follow the ad's attributes (background, reversed, border width). A graphic is its
// uploaded image (ImageManager) or a framed box with its id, two lines deep: a fixed one on rows of its own above
// or below the text, a floating one in the corner of the text.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoAdValue_s;
import com.fennodex.corba.AdbaseIF.CoGraphicInfo_s;
import com.fennodex.corba.AdbaseIF.GraphicPositionEnum;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

public class JPEGImageCreator {

  public static final int COLUMN_PIXELS = 180;
  public static final int LINE_PIXELS = 16;
  public static final int GRAPHIC_LINES = 2;
  private static final int MARGIN = 6;
  private static final int GRAPHIC_WIDTH = 48;

  private ImageManager _theImages;

  public JPEGImageCreator(ImageManager aImages) {
    _theImages = aImages;
  }

  /** The ad drawn: aLines of text and aGraphics (CoGraphicInfo_s) with aValue's attributes; PNG or JPEG bytes. */
  public byte[] render(CoAdValue_s aValue, List aLines, List aGraphics, boolean aPng) throws IOException {
    int aWidth = Math.max(aValue.NumberColumns, 1) * COLUMN_PIXELS;
    int aTop = MARGIN + rows(aGraphics, true) * GRAPHIC_LINES * LINE_PIXELS;
    int aTextDepth = Math.max(aLines.size(), 1) * LINE_PIXELS;
    int aHeight = aTop + aTextDepth + rows(aGraphics, false) * GRAPHIC_LINES * LINE_PIXELS + MARGIN;
    BufferedImage aImage = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_INT_RGB);
    Graphics2D aPen = aImage.createGraphics();
    aPen.setColor(aValue.IsReversed ? Color.BLACK : aValue.HasBackground ? Color.LIGHT_GRAY : Color.WHITE);
    aPen.fillRect(0, 0, aWidth, aHeight);
    aPen.setColor(aValue.IsReversed ? Color.WHITE : Color.BLACK);
    if (aValue.HasBorder) {
      aPen.setStroke(new BasicStroke((float) Math.max(aValue.BorderWidth, 1)));
      aPen.drawRect(1, 1, aWidth - 3, aHeight - 3);
    }
    aPen.setFont(new Font(Font.SERIF, Font.PLAIN, 12));
    for (int i = 0; i < aLines.size(); i++) {
      aPen.drawString((String) aLines.get(i), MARGIN, aTop + (i + 1) * LINE_PIXELS - 4);
    }
    int aAbove = MARGIN;
    int aBelow = aTop + aTextDepth;
    for (Iterator i = aGraphics.iterator(); i.hasNext();) {
      CoGraphicInfo_s aGraphic = (CoGraphicInfo_s) i.next();
      boolean aAtTop = isTop(aGraphic);
      int aBox = GRAPHIC_LINES * LINE_PIXELS;
      int aX = aGraphic.PositionInfo.PositionType == GraphicPositionEnum.GraphicPos_TopLeft
          || aGraphic.PositionInfo.PositionType == GraphicPositionEnum.GraphicPos_BottomLeft ? MARGIN
          : aWidth - MARGIN - GRAPHIC_WIDTH;
      int aY;
      if (aGraphic.FloatFlag) {
        aY = aAtTop ? aTop : aTop + aTextDepth - aBox;
      } else if (aAtTop) {
        aY = aAbove;
        aAbove += aBox;
      } else {
        aY = aBelow;
        aBelow += aBox;
      }
      BufferedImage aPicture = _theImages.find(aGraphic.GraphicIdString);
      if (aPicture != null) {
        aPen.drawImage(aPicture, aX, aY, GRAPHIC_WIDTH, aBox, null);
      } else {
        aPen.drawRect(aX, aY, GRAPHIC_WIDTH, aBox - 2);
        aPen.drawString(aGraphic.GraphicIdString, aX + 4, aY + LINE_PIXELS);
      }
    }
    aPen.dispose();
    ByteArrayOutputStream aOut = new ByteArrayOutputStream();
    ImageIO.write(aImage, aPng ? "png" : "jpg", aOut);
    return aOut.toByteArray();
  }

  /** The rows of their own that the fixed graphics above (or below) the text take. */
  public static int rows(List aGraphics, boolean aTop) {
    int aRows = 0;
    for (Iterator i = aGraphics.iterator(); i.hasNext();) {
      CoGraphicInfo_s aGraphic = (CoGraphicInfo_s) i.next();
      if (!aGraphic.FloatFlag && isTop(aGraphic) == aTop) {
        aRows++;
      }
    }
    return aRows;
  }

  private static boolean isTop(CoGraphicInfo_s aGraphic) {
    return aGraphic.PositionInfo.PositionType == GraphicPositionEnum.GraphicPos_TopLeft
        || aGraphic.PositionInfo.PositionType == GraphicPositionEnum.GraphicPos_TopRight;
  }
}
