/*
 * Base that holds one AdEventListener2 in a protected field for subclasses. setResponse replaces
 * any earlier one.
 */
package unnamed;

public class ResponseHolder{

    protected AdEventListener2 response;

    public void setResponse(AdEventListener2 event){
        response = event;
    }



}
