/*
 * Null-tolerant equality and ordering helpers, plus copying conversions between primitive and
 * boxed long and int arrays.
 */
package com.talnora.Common;

public class ObjectUtils {

    /**
     * 安全的比较两个对象是否相同。
     */
    public static boolean equalsNullSafe(Object o1, Object o2) {
        // The identity check also covers the case where both arguments are null.
        if (o1 == o2) {
            return true;
        }
        return o1 == null ? o2 == null : o1.equals(o2);
    }
    
    public static Long[] toLongObjects(long [] primitives){
    	Long [] longobjects = new Long[primitives.length];
    	for(int i=0;i<primitives.length;i++){
    		longobjects[i] = primitives[i];
    	}
    	return longobjects;
    }

    public static long [] toLongPrimitives(Long[] objects){
    	long [] primitives = new long[objects.length];
    	for(int i=0;i<objects.length;i++){
    		// Unboxing a null element throws NullPointerException; the same holds in
    		// toIntPrimitives.
    		primitives[i] = objects[i];
    	}
    	return primitives;
    }
    
    public static Integer[] toIntegerObjects(int [] primitives){
    	Integer [] integerObjects = new Integer[primitives.length];
    	for(int i=0;i<primitives.length;i++){
    		integerObjects[i] = primitives[i];
    	}
    	return integerObjects;
    }
    
    public static int [] toIntPrimitives(Integer [] objects){
    	int [] primitives = new int[objects.length];
    	for(int i=0;i<objects.length;i++){
    		primitives[i] = objects[i];
    	}
    	return primitives;
    }
    
    public static <V> int compareNullSafe(V o1,V o2){
    	if(o1==null){
    		// Nulls sort first: (null, null) gives 0, (null, x) gives -1 and (x, null) gives 1.
    		return o2==null?0:-1;
    	}
    	if(o2==null){
    		return 1;
    	}
    	
    	@SuppressWarnings({ "unchecked", "rawtypes" })
		int value = ((Comparable)o1).compareTo(o2);
    	return value;
    	
    }
}
