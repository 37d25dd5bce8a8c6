/*
 * The wheel of the picker: draws the items of arrayList, five rows high, the selected one in the
 * middle between two lines. totalScrollY is the scroll in pixels away from item positon; a drag
 * moves it directly, a fling runs LoopTimerTask, a tap on another row runs MyTimerTask toward that
 * row. When either stops (message 2000), onScrollStopped eases the wheel onto the nearest item and
 * then reports it (message 3000) through the LoopListener.
 */
package cn.zenvidex.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Timer;

public class LoopView extends View
{
  /**
   * The view height is this many rows. Since 5 / 2 is 2, onDraw walks rows -3 to 3, one beyond
   * each edge, so a partly scrolled-in row is drawn too.
   */
  static final int ITEMS_VISIBLE = 5;

  Handler handler;
  /**
   * A positive value shows later items. For example, with itemHeight 96 and totalScrollY 150,
   * round(1.5625) is 2, so the middle item is positon + 2.
   */
  int totalScrollY;
  boolean isLoop;
  /**
   * The index that a scroll of 0 puts in the middle; setInitPosition and setArrayList reset the
   * scroll to 0 with it.
   */
  int positon;
  float lineSpacingMultiplier = 2.0F;
  int textHeight;
  List<String> arrayList;

  private final Paint paintOuterText;
  private final Paint paintCenterText;
  private final Paint paintLine;
  private final GestureDetector gestureDetector;
  private LoopListener loopListener;
  private Timer timer;

  public LoopView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    handler = new MessageHandler(this);
    float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
    paintOuterText = newPaint(0xffafafaf, textSize);
    paintCenterText = newPaint(0xff313131, textSize);
    paintLine = newPaint(0xffc5c5c5, textSize);
    Paint.FontMetricsInt fm = paintCenterText.getFontMetricsInt();
    // The row height is never less than the text size, even when the font's ascent to descent is
    // smaller.
    textHeight = Math.max((int) textSize, fm.descent - fm.ascent);
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
      {
        // distanceY is positive when the finger moves up, so dragging up raises the scroll and
        // brings later items to the middle.
        totalScrollY += (int) distanceY;
        if (!isLoop)
        {
          int h = itemHeight();
          // A non-looping wheel stops at the first and last items. For example, with positon 1, 3
          // items and h 96, the scroll stays within -96 to 96.
          totalScrollY = Math.max(-positon * h, Math.min((arrayList.size() - 1 - positon) * h, totalScrollY));
        }
        invalidate();
        return true;
      }

      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
      {
        // Only the latest timer is kept in the field, and that is the one a new ACTION_DOWN
        // cancels.
        timer = new Timer();
        timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 10L);
        return true;
      }

      public boolean onSingleTapUp(MotionEvent e)
      {
        // a tap on another row scrolls that row into the middle
        int target = getSelectItem(LoopView.this) + Math.round((e.getY() - getHeight() / 2.0F) / itemHeight());
        if (!isLoop)
          target = Math.max(0, Math.min(arrayList.size() - 1, target));
        // Returning false makes onTouchEvent send 2000 on ACTION_UP, so a tap on the middle row
        // still snaps it into place.
        if (target == getSelectItem(LoopView.this))
          return false;
        timer = new Timer();
        timer.schedule(new MyTimerTask(LoopView.this, target, timer), 0L, 10L);
        return true;
      }
    });
    // With long press off, a finger held still does not become a long press, which would stop the
    // scroll and tap callbacks for the rest of the gesture.
    gestureDetector.setIsLongpressEnabled(false);
  }

  private static Paint newPaint(int color, float textSize)
  {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(color);
    paint.setTextSize(textSize);
    return paint;
  }

  private int itemHeight()
  {
    // The cast truncates, and every row position, clamp and snap uses this same whole number of
    // pixels.
    return (int) (lineSpacingMultiplier * textHeight);
  }

  public void setListener(LoopListener loopListener)
  {
    this.loopListener = loopListener;
  }

  public void setArrayList(List<String> arrayList)
  {
    this.arrayList = arrayList;
    // looping only when the items fill the visible rows, so none shows twice
    isLoop = arrayList.size() >= ITEMS_VISIBLE;
    // A new list starts again at item 0 with no scroll.
    positon = 0;
    totalScrollY = 0;
    invalidate();
  }

  public void setInitPosition(int position)
  {
    // The position is not checked against the list size here. getSelectItem wraps or clamps it
    // when the index is read.
    positon = position;
    totalScrollY = 0;
    invalidate();
  }

  // index of the item nearest the middle line
  static int getSelectItem(LoopView loopView)
  {
    int size = loopView.arrayList == null ? 0 : loopView.arrayList.size();
    if (size == 0)
      return 0;
    int index = loopView.positon + Math.round((float) loopView.totalScrollY / loopView.itemHeight());
    if (loopView.isLoop)
      return (index % size + size) % size;
    return Math.max(0, Math.min(size - 1, index));
  }

  static void onScrollStopped(LoopView loopView)
  {
    int h = loopView.itemHeight();
    // The distance to the nearest whole row. For example, with h 96 and a scroll of 150,
    // round(1.5625) * 96 = 192, so rest is 42. The steps reach 160, 170, 180, 190 and then 192.
    int rest = Math.round((float) loopView.totalScrollY / h) * h - loopView.totalScrollY;
    if (rest == 0)
    {
      // The item is reported only once the scroll sits exactly on a row.
      loopView.handler.sendEmptyMessage(3000);
      return;
    }
    // ease onto the nearest item, at most 10 pixels every 10 ms
    loopView.totalScrollY += Math.max(-10, Math.min(10, rest));
    loopView.invalidate();
    // Posts itself again every 10 ms until rest reaches 0.
    loopView.handler.sendEmptyMessageDelayed(2000, 10L);
  }

  void onItemSelected()
  {
    if (loopListener != null)
      loopListener.onItemSelect(getSelectItem(this));
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The height ignores heightMeasureSpec and is always five rows.
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), ITEMS_VISIBLE * itemHeight());
  }

  protected void onDraw(Canvas canvas)
  {
    float middle = getHeight() / 2.0F;
    int h = itemHeight();
    canvas.drawLine(0, middle - h / 2.0F, getWidth(), middle - h / 2.0F, paintLine);
    canvas.drawLine(0, middle + h / 2.0F, getWidth(), middle + h / 2.0F, paintLine);
    if (arrayList == null || arrayList.isEmpty())
      return;
    int size = arrayList.size();
    // floor keeps offset between 0 and h - 1 for a negative scroll too. For example, -30 with h 96
    // gives items -1 and offset 66, so positon is drawn 30 pixels below the middle.
    int items = (int) Math.floor((float) totalScrollY / h);
    int offset = totalScrollY - items * h;
    Paint.FontMetrics fm = paintCenterText.getFontMetrics();
    for (int k = -ITEMS_VISIBLE / 2 - 1; k <= ITEMS_VISIBLE / 2 + 1; k++)
    {
      int index = positon + items + k;
      if (isLoop)
        index = (index % size + size) % size;
      else if (index < 0 || index >= size)
        continue;
      float y = middle + k * h - offset;
      // The row within half a row of the middle gets the darker center paint.
      Paint paint = Math.abs(y - middle) < h / 2.0F ? paintCenterText : paintOuterText;
      String text = arrayList.get(index);
      // The baseline is shifted so the text's ascent to descent box is centered on y, and the text
      // is centered across the width.
      canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2.0F, y - (fm.ascent + fm.descent) / 2.0F, paint);
    }
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // With no items, touches are still consumed, but nothing scrolls.
    if (arrayList == null || arrayList.isEmpty())
      return true;
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN)
    {
      // a touch stops any scroll under way
      if (timer != null)
        timer.cancel();
      handler.removeMessages(2000);
    }
    // ACTION_UP or ACTION_CANCEL that is not taken by a fling or tap (both return true) sends 2000
    // so the wheel snaps. A fling's own task handles its stop.
    if (!gestureDetector.onTouchEvent(event) && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL))
      handler.sendEmptyMessage(2000);
    return true;
  }
}
