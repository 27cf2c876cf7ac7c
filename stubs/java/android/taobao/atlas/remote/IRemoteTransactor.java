/* Stand-in for the Atlas plug-in framework: the side of a remote call that answers. */
package android.taobao.atlas.remote;

public interface IRemoteTransactor {
    interface IResponse {
    }
}
