// Stand-in for SmartRefreshLayout 1.0.x SpinnerStyle: how a header/footer moves (the stand-in does not animate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
