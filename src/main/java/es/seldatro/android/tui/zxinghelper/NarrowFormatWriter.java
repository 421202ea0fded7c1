/*
 * Implements the ZXing Writer so that every supported format comes out at its smallest size,
 * ignoring the width and height the caller asks for. One-dimensional formats are encoded once to
 * count their modules. They are then encoded again at that width and a height of 1. QR codes go
 * through the QR Encoder and renderResultQRCode. The target size given there is the module matrix
 * itself, so each module becomes a single pixel inside the quiet zone.
 */
package es.seldatro.android.tui.zxinghelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

/**
 * Genera los códigos de barras con su tamaño mínimo, garantizando que
 * puedan ser leídos.
 */
public final class NarrowFormatWriter implements Writer {

	/**
	 * Null hints mean QR codes use error correction level L and a margin of 4.
	 */
	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width,	int height) throws WriterException {
	    return encode(contents, format, width, height, null);
	}

	
	/**
	 * The length of the boolean array is the number of modules in the symbol. Invalid contents
	 * make the writer fail here, before the second encoding.
	 */
	private int getLinealCodeWriterMinWidth(String contents, OneDimensionalCodeWriter writer){
		
        boolean[] code = writer.encode(contents);
        
        return code.length;
	}

	
	  @Override
	  public BitMatrix encode(String contents,
	                          BarcodeFormat format,
	                          int width,
	                          int height,
	                          Map<EncodeHintType,?> hints) throws WriterException {

	    Writer writer;
	    int inputWidth = -1;
	    switch (format) {
	      case EAN_8:
	    	  EAN8Writer ean8Writer = new EAN8Writer();
	    	  inputWidth = getLinealCodeWriterMinWidth(contents, ean8Writer);
	    	  // With the width equal to the module count and a height of 1, the renderer has
	    	  // nothing to scale up to, so the result stays one module per pixel and one row high.
	    	  width = inputWidth;
	    	  height = 1;
	    	  writer = ean8Writer;
	    	  break;
	      case EAN_13:
	    	  EAN13Writer ean13Writer = new EAN13Writer();
	    	  inputWidth = getLinealCodeWriterMinWidth(contents, ean13Writer);
	      	  width = inputWidth;
	      	  height = 1;
	          writer = ean13Writer;
	          break;
	      case CODE_39:
	    	  Code39Writer code39Writer = new Code39Writer();
	    	  inputWidth = getLinealCodeWriterMinWidth(contents, code39Writer);
	      	  width = inputWidth;
	      	  height = 1;
	    	  writer = code39Writer;
	          break;
	      case CODE_128:
	    	  Code128Writer code128Writer = new Code128Writer();
	    	  inputWidth = getLinealCodeWriterMinWidth(contents, code128Writer);
		  	  width = inputWidth;
		  	  height = 1;
	          writer = code128Writer;
	          break;
	      case ITF:
	    	  ITFWriter itfWriter = new ITFWriter();
	    	  inputWidth = getLinealCodeWriterMinWidth(contents, itfWriter);
		  	  width = inputWidth;
		  	  height = 1;
	          writer = itfWriter;
	          break;
	      case CODABAR:
	    	  CodaBarWriter codaBarWriter = new CodaBarWriter();
	    	  inputWidth = getLinealCodeWriterMinWidth(contents, codaBarWriter);
		  	  width = inputWidth;
		  	  height = 1;
	          writer = codaBarWriter;
	          break;
	      case QR_CODE:
	        ErrorCorrectionLevel level = ErrorCorrectionLevel.L;
	        int margin = 4;

	        if (hints != null) {
	          // A hint value of another type throws ClassCastException at this cast.
	          ErrorCorrectionLevel requestedECLevel = (ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION);
	          if (requestedECLevel != null) {
	            level = requestedECLevel;
	          }

	          Integer marginInt = (Integer) hints.get(EncodeHintType.MARGIN);
	          if (marginInt != null) {
	            margin = marginInt;
	          }
	        }
	        
	        // All hints are passed on, so encoder hints such as the character set still reach the
	        // Encoder.
	        QRCode code = Encoder.encode(contents, level, hints);
	        // Passing the matrix's own size makes multiple 1. For example, a 21x21 matrix with
	        // margin 4 gives a 29x29 bitmap.
	        return renderResultQRCode(code, code.getMatrix().getWidth(),code.getMatrix().getHeight(), margin);

	      default:
		    // Only the six linear formats above and QR_CODE are accepted; any other BarcodeFormat
		    // ends up here.
		    throw new IllegalArgumentException("No encoder available for format " + format);	        
	    }
	    
	    // Only the linear cases reach this line, because QR returns early and the default case
	    // throws, so writer is always assigned.
	    return writer.encode(contents, format, width, height, hints);
	  }
	  
	      /**
	       * Scales each module by the largest whole factor that fits both dimensions and centres
	       * the result. The quiet zone is left as white padding.
	       */
	      private static BitMatrix renderResultQRCode(QRCode code, int width, int height, int quietZone) {
    	  ByteMatrix input = code.getMatrix();
    	  if (input == null) {
    	      throw new IllegalStateException();
    	    }
    	    int inputWidth = input.getWidth();
    	    int inputHeight = input.getHeight();
    	    // The shift doubles the quiet zone, one for each side.
    	    int qrWidth = inputWidth + (quietZone << 1);
    	    int qrHeight = inputHeight + (quietZone << 1);
    	    int outputWidth = Math.max(width, qrWidth);
    	    int outputHeight = Math.max(height, qrHeight);

    	    // Since outputWidth is at least qrWidth, multiple is at least 1 whenever the matrix is
    	    // not empty.
    	    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    	    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    	    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    	    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    	    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    	    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    	    // With multiple 1 and a 29x29 output from a 21x21 matrix, the padding is (29 - 21) / 2
    	    // = 4, which is exactly the quiet zone.
    	    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    	    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    	    // Only cells equal to 1 set a multiple-by-multiple block. All other cells stay unset,
    	    // because a new BitMatrix starts cleared.
    	    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
    	      // Write the contents of this row of the barcode
    	      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
    	        if (input.get(inputX, inputY) == 1) {
    	          output.setRegion(outputX, outputY, multiple, multiple);
    	        }
    	      }
    	    }    	   
    	    
    	    return output;
  }  

}
