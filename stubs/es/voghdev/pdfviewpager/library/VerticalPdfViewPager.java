// Stand-in for PdfViewPager's VerticalPdfViewPager (es.voghdev.pdfviewpager:library, not served
// here): a pager of a PDF's pages, turned vertically. Only the view is needed (a binding holds
// one); no PDF is opened through it.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalPdfViewPager extends ViewPager {
    public VerticalPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
