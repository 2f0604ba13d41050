// Stand-in for ultra-ptr PtrUIHandler: told when a refresh starts and ends.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {
    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
