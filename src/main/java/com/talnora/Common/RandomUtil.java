/*
 * Static helpers for random strings, random ints in a range and random permutations of arrays.
 * Every call creates a new java.util.Random.
 */
package com.talnora.Common;

import java.util.Random;

public class RandomUtil {
	public static final String	ALPHANUMERIC = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String	DIGITS = "0123456789";
	public static final String	LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String	UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String  LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
	
	public static String randomAlphanumeric(int count) {
		return randomStringFrom(ALPHANUMERIC, count);
	}

	public static String randomDigits(int count) {
		return randomStringFrom(DIGITS, count);
	}

	public static String randomLetters(int count) 
	{		
		return randomStringFrom(LETTERS, count);
	}
	
	public static String randomUppercase(int count)
	{
		return randomStringFrom(UPPERCASE, count);
	}
	
	public static String randomLowercase(int count)
	{
		return randomStringFrom(LOWERCASE, count);
	}
	
	/**
	 * Returns null when StringUtils.isEmpty rejects the alphabet.
	 */
	public static String randomStringFrom(String from, int count)
	{
		if(StringUtils.isEmpty(from)) return null;
		return randomCharsFrom(from.toCharArray(), count);
	}
	
	public static String randomCharsFrom(char[] from, int count)
	{
		// Count 0 gives an empty string and a negative count gives null. Each character is picked
		// on its own, so repeats happen: from "ab" with count 3 you might get "aba".
		if(from == null || from.length == 0 || count < 0) return null;
		StringBuilder sb = new StringBuilder(count);
		Random random = new Random();
		for(int i = 0; i < count; i++)
		{
			sb.append(from[random.nextInt(from.length)]);
		}
		return sb.toString();
	}
	
	public static int randomIndex(int maxIndexExclusive)
	{
		return randomInRange(0, maxIndexExclusive);
	}
	
	
	/**
	 * Returns a value in [min, max) when min < max, min when they are equal, and 0 when min > max.
	 * For example randomInRange(3, 7) gives 3 to 6.
	 */
	public static int randomInRange(int min, int max)
	{
		if(min > max) 
			return 0;
		if(min != max)
			return min + (new Random()).nextInt(max - min);
		else
			return min;
	}
	
	public static boolean shuffle(Object[] array)
	{
		if(array == null) return false;
		return partialShuffle(array, array.length);
	}
	
	/**
	 * Fisher–Yates from the end, in place. Step i swaps slot length-i with a random index in [0,
	 * length-i]. For length 5 and count 2, step 1 swaps slot 4 with an index from 0 to 4, then
	 * step 2 swaps slot 3 with one from 0 to 3. The last elementCount slots end up as a random
	 * selection in random order.
	 */
	public static boolean partialShuffle(Object[] array, int elementCount)
	{
		if(array == null || elementCount < 0 || array.length < elementCount) return false;
		for(int i = 1; i <= elementCount; i++)
		{ 
			int randomIndex = randomIndex(array.length - i + 1);
			Object tmp = array[array.length - i];
			array[array.length - i] = array[randomIndex];
			array[randomIndex] = tmp;
		}
		return true;
	}

	public static int[] shuffle(int[] array)
	{
		if(array == null) return null;
		return partialShuffleCopy(array, array.length);
	}
	
	/**
	 * Same swaps as partialShuffle, so the input array is also rearranged. The elements picked are
	 * also copied into ret in pick order, so ret[0] is the value that lands in the last slot.
	 */
	public static int[] partialShuffleCopy(int[] array, int elementCount)
	{
		if(array == null || elementCount < 0 || array.length < elementCount) return null;
		int[] ret = new int[elementCount];
		for(int i = 1; i <= elementCount; i++)
		{
			int randomIndex = randomIndex(array.length - i + 1);
			ret[i-1] = array[randomIndex];
			int tmp = array[array.length - i];
			array[array.length - i] = array[randomIndex];
			array[randomIndex] = tmp;
		}
		return ret;
	}
}
