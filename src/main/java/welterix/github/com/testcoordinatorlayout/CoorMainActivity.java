/*
 * Shows a CoorMainView built in code, which inflates the layout and wires its own scroll listener.
 */
package welterix.github.com.testcoordinatorlayout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CoorMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new CoorMainView(this));
    }
}
