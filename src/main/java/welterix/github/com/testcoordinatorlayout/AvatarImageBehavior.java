/*
 * CoordinatorLayout behavior that moves and resizes a circular avatar whenever the toolbar moves.
 * The first change captures the avatar's starting center and size and the toolbar's geometry. Each
 * later change interpolates the avatar from that starting state toward a smaller spot near the
 * toolbar, using the toolbar's current y.
 */
package welterix.github.com.testcoordinatorlayout;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {
    private final Context context;
    private float dimension;
    private int avatarMinHeight;
    private int avatarHeight;
    private int avatarCenterY;

    private int avatarCenterX;

    private void initialize() {
        loadDimensions();
    }

    private void loadDimensions() {
        // Read once at construction from a dimension resource given by its numeric id.
        dimension = context.getResources().getDimension(2131296534);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar height by name; the result stays 0 when no such
        // resource is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        initialize();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast means this behavior must be attached to a CircleImageView; any other child type
        // throws ClassCastException.
        return dependsOnToolbar(parent, (CircleImageView) child, dependency);
    }

    public boolean dependsOnToolbar(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View avatar, View dependency) {
        return updateAvatarPosition(parent, (CircleImageView) avatar, dependency);
    }


    public boolean updateAvatarPosition(CoordinatorLayout parent, CircleImageView avatar, View dependency) {
        captureInitialLayout(avatar, dependency);
        int toolbarScrollRange = (int) (toolbarY - getStatusBarHeight());
        // The toolbar's current y divided by the distance from the status bar to the toolbar's
        // captured center; this grows as the toolbar moves down and shrinks as it moves up.
        float toolbarAppearance = (dependency.getY() / toolbarScrollRange);
        float y = (avatarCenterY - toolbarHalfHeight) * (1 - toolbarAppearance) + avatar.getHeight() / 2;
        float x = (avatarCenterX - targetCenterX) * (1 - toolbarAppearance) + avatar.getWidth() / 2;
        // At appearance 1 the avatar keeps its captured size and center. At 0 it shrinks to
        // avatarMinHeight and centers on targetCenterX and toolbarHalfHeight. For example, heights
        // 100 and 40 at 0.5 give a tween of 30 and a 70-pixel side.
        float avatarSizeTween = (avatarHeight - avatarMinHeight) * (1 - toolbarAppearance);
        avatar.setY(avatarCenterY - y);
        avatar.setX(avatarCenterX - x);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) avatar.getLayoutParams();
        layoutParams.width = (int) (avatarHeight - avatarSizeTween);
        layoutParams.height = (int) (avatarHeight - avatarSizeTween);
        avatar.setLayoutParams(layoutParams);
        // Returning true tells CoordinatorLayout that the avatar's position or size changed.
        return true;
    }

    private int toolbarHalfHeight;

    private float toolbarY;


    private int targetCenterX;

    private void captureInitialLayout(CircleImageView avatar, View toolbar) {
        // Each value is cached on first use, and zero means not yet captured, so a value that
        // really is zero is read again on every call.
        if (avatarCenterY == 0) {
            avatarCenterY = (int) (avatar.getY() + (avatar.getHeight() / 2));
        }
        if (toolbarHalfHeight == 0) {
            toolbarHalfHeight = toolbar.getHeight() / 2;
        }
        if (avatarHeight == 0) {
            avatarHeight = avatar.getHeight();
        }
        if (avatarMinHeight == 0) {
            avatarMinHeight = context.getResources().getDimensionPixelOffset(2131296533);
        }
        if (avatarCenterX == 0) {
            avatarCenterX = (int) (avatar.getX() + (avatar.getWidth() / 2));
        }
        if (targetCenterX == 0) {
            targetCenterX = context.getResources().getDimensionPixelOffset(R.dimen.size_7x) + (avatarMinHeight / 2);
        }
        if (toolbarY == 0) {
            toolbarY = toolbar.getY() + (toolbar.getHeight() / 2);
        }
    }
}
