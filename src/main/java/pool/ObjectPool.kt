package pool

/**
 * Fixed-capacity LIFO store; maxSize slots are allocated up front.
 */
open class ObjectPool @JvmOverloads constructor(maxSize: Int = 256) {
    var size : Int = 0
    val pool : Array<Any?>

    init {
        require(maxSize > 0) {"The max pool size must be > 0"}

        pool = arrayOfNulls(maxSize)
    }

    /**
     * Returns the most recently released instance, or null when the pool is empty.
     */
    open fun acquire() : Any? {
        if (size > 0) {
            val lastIndex = size - 1

            //Get the last item and null it from the pool
            val item = pool[lastIndex]
            pool[lastIndex] = null
            size--

            return item
        }
        return null
    }

    open fun release(instance: Any) : Boolean {
        //Check if the instance is already in the pool
        check(!pool.any { it === instance }) { "Already in the pool!" }

        // When all slots are full, returns false and leaves the instance unpooled.
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
