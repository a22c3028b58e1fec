/*
 * Makes a text view that can be dragged across its parent and whose text can be edited in a bottom
 * popup. Touches go first to a tap detector: a confirmed single tap opens the popup, and every
 * other event goes to drag(). The popup and its EditText are kept in static fields, so all
 * instances share the most recently opened pair. The popup's Done button writes the edited text
 * back to the view that opened it.
 */
package telmebex.myname.customImageView;

import telmebex.myname.bitmapUtils.Telmebex_MoveGesture;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmebex.mynamelovepics.R;

public class Telmebex_CustomTextView extends TextView implements View.OnTouchListener{


    /**
     * Shared by every instance and replaced each time any view opens its popup.
     */
    public static PopupWindow popupEditText=null;
    public static EditText edText=null;

    Context mContext;
    Button btnDone;
    InputMethodManager imm;
    boolean isMoving;
    float dX, dY;
    private Telmebex_MoveGesture mMoveDetector;

    private GestureDetector gestureDetector;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    
    /**
     * The context must be an Activity, because the constructor casts it to read the display size.
     * Otherwise it throws ClassCastException.
     */
    public Telmebex_CustomTextView(Context context) {
        super(context);
        mContext=context;
        mMoveDetector = new Telmebex_MoveGesture(mContext, new MoveListener());
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());

        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay();

        // Sets the move focus to the screen centre. On a 1080x1920 display this gives (540, 960).
        mFocusX = d.getWidth() / 2.f;
        mFocusY = d.getHeight() / 2.f;

        setOnTouchListener(this);
    }

    /**
     * These inflation constructors set up only tap handling and dragging. They do not create the
     * move detector, and the focus stays at (0, 0).
     */
    public Telmebex_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    public Telmebex_CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true on every event, so this view consumes all its touches. The detector reports
        // true only on the up event of a single tap. The down and move events of a drag therefore
        // reach drag().
        if (gestureDetector.onTouchEvent(event)) {
            // single tap
            return true;
        } else {
            drag(event, v);

            return true;
        }
    }
    /**
     * The string is an asset path, or the absolute path of a font file (a downloaded frame's
     * font); either throws if no font exists there.
     */
    public void setTextFont(String str)
    {
        // The typeface is always applied with NORMAL style.
        Typeface typeface=str.startsWith("/") ? Typeface.createFromFile(str) : Typeface.createFromAsset(mContext.getAssets(), str);
        setTypeface(typeface,Typeface.NORMAL);
    }

    private void ShowActionPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the popup window hosts it.
        View p = layoutInflater.inflate(R.layout.popup_addtext, null);

        btnDone = (Button) p.findViewById(R.id.btndone);
        edText = (EditText) p.findViewById(R.id.ed_text);
        // Pre-fills the field with the view's current text and puts the cursor after the last
        // character.
        edText.setText(getText());
        edText.setSelection(edText.getText().length());

        getResources().getInteger(R.integer.text_popup_height);
        // The popup is focusable, so the EditText can take keyboard input. The popup resizes with
        // the keyboard and is anchored to the bottom of this view's window.
        popupEditText = new PopupWindow(p, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Setting a background lets outside touches dismiss the popup on older platform versions.
        popupEditText.setBackgroundDrawable(new BitmapDrawable());
        popupEditText.setContentView(p);
        popupEditText.setOutsideTouchable(true);
        popupEditText.setFocusable(true);
        popupEditText.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        try
        {
            // Shows the keyboard when the field gains focus and hides it when focus is lost.
            edText.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                    } else {

                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });
        }
        catch (Exception e)
        {
        }
        // Runs after the listener is set, so gaining focus here raises the keyboard at once.
        edText.requestFocus();

        btnDone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String str=edText.getText().toString();
                // An empty field leaves the old text. If the user clears the field and taps Done,
                // the view keeps showing what it showed before.
                if(!str.equals(""))
                {
                    setText(str);
                }
                // Clearing focus hides the keyboard through the focus listener. The keyboard is
                // then hidden again explicitly before the popup is dismissed.
                edText.clearFocus();
                imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
                popupEditText.dismiss();

            }
        });

        // Hides the keyboard only if the popup did not end up showing.
        if (!popupEditText.isShowing()) {
            imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
        }
    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            ShowActionPopup();
            return true;
        }
    }

    public void drag(MotionEvent event, View v)
    {

        // Throws unless the parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                // offset between the view position and the touch point
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:

                isMoving = true;
                // A zero duration makes the view jump to the new position with no animation.
                v.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();

                break;
            case MotionEvent.ACTION_UP:

                isMoving = false;
                break;
            // Other actions, such as cancel, are ignored and leave isMoving unchanged.
            default:
                return;
        }

    }

    private class MoveListener extends Telmebex_MoveGesture.SimpleOnMoveGestureListener{

        @Override
        public boolean onMove(Telmebex_MoveGesture detector) {
            // Adds each focus change reported by the move detector to the stored focus point.
            PointF d = detector.getFocusDelta();

            mFocusX += d.x;
            mFocusY += d.y;

            return true;
        }
    }


}
