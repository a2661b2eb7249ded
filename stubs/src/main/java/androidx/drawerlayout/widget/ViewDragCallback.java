// Stand-in for the drag callback of androidx.drawerlayout.widget.DrawerLayout (outside code):
// dragger is its drag helper, absGravity the edge gravity it serves, drawerLayout the drawer
// layout.
package androidx.drawerlayout.widget;

import androidx.customview.widget.ViewDragHelper;

public abstract class ViewDragCallback {
    public ViewDragHelper dragger;
    public int absGravity;
    public DrawerLayout drawerLayout;
}
