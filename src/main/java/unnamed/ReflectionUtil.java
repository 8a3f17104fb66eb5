/*
 * Reads a field by name from an object. The search starts at the object's class and moves up
 * through each superclass, and the field is made accessible before its value is read.
 */
package unnamed;

import com.sunflower.im.utils.Strings;

import java.lang.reflect.Field;

public class ReflectionUtil {
    public static final String PRIMARY_TAG = Strings.decode("") ;
    public static final String SECONDARY_TAG = Strings.decode("") ;

    /**
     * A null object throws NullPointerException from getClass before any search.
     */
    public static Object getFieldValue( Object object, String fieldName ) throws IllegalAccessException, NoSuchFieldException {
        Field declaredField = findField( object.getClass(), fieldName );
        declaredField.setAccessible( true ) ;
        return declaredField.get( object ) ;
    }

    public static Field findField( Class<?> targetClass, String fieldName ) throws NoSuchFieldException {
        // Walking past Object means no class in the chain declares the field, so the recursion
        // ends with NoSuchFieldException.
        if( targetClass == null ){
            throw new NoSuchFieldException( Strings.decode("" ) ) ;
        }
        try{
            return targetClass.getDeclaredField( fieldName ) ;
        }
        catch( NoSuchFieldException error ){
            return findField( targetClass.getSuperclass(), fieldName ) ;
        }
    }
}
