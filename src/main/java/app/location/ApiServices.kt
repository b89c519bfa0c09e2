package app.location

import com.jalledor.android.data.remote.ApiInterface

// The API as each use case dispatcher takes it; the dispatcher picks the call by the holder's type.

class ApiInterceptorService(val api: ApiInterface)

class AuthService(val api: ApiInterface)

class CartApiService(val api: ApiInterface)

class CartService(val api: ApiInterface)

class CategoryService(val api: ApiInterface)

class ConfigService(val api: ApiInterface)

class OrderApiService(val api: ApiInterface)

class ProductApiService(val api: ApiInterface)

class ProductService(val api: ApiInterface)
