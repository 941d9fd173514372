/*
 * Remote call that hands each procedure and payload to the handler taken from the stored
 * TaskBuilder. The base class gets the name array, flag and int, with null as its last argument.
 * RemoteException from execute propagates to the caller.
 */
package app.core;

import android.os.RemoteException;

public final class RemoteRequestHandler
  extends RemoteCallBase
{
  public final TaskBuilder stub;
  
  public RemoteRequestHandler(TaskBuilder paramMediaRouter2ProviderService, VersionedName[] paramArrayOfMediaRoute2Info, boolean paramBoolean, int paramInt)
  {
    super(paramArrayOfMediaRoute2Info, paramBoolean, paramInt, null);
    stub = paramMediaRouter2ProviderService;
  }
  
  @Override
  public final void execute(Marker15 procedure, Owner payload)
    throws RemoteException
  {
    TaskBuilder.getHandler(stub).handleRequest(procedure, payload);
  }
}
