package perceptron;

/**
 * Linear algebra for perceptrons.
 * 
 * The vector operations needed for the normal vectors of the seperating hyperplanes
 */
public class LinearAlgebra {

	/**
	 * Calculate the scalar product of two vectors of the same length
	 * 
	 * @param a the first vector
	 * @param b the second vector
	 * @return the scalar product
	 */
	public static double scalarProduct(double[] a, double[] b) {
		double result = 0.;
		// The loop runs over a.length, so b must be at least as long; any extra entries of b are
		// ignored.
		for (int i=0; i<a.length; i++) {
			result += a[i] * b[i];
		}
		return result;
	}

	/**
	 * Normalize a vector to the euclidean length 1
	 * 
	 * @param vector the vector, scaled in place
	 */
	public static void normalize(double[] vector) {
		// A zero vector has length 0, and every component then becomes NaN (0/0).
		double length = Math.sqrt(scalarProduct(vector, vector));
		for (int i=0; i<vector.length; i++) {
			vector[i] /= length;
		}
	}

}
